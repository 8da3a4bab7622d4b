/*
 * Builds a VAST or TrackingEvents element from an XmlPullParser stream, choosing the grammar by
 * classId at construction. The constructor calls parse on the parser's current start tag, then
 * walks child events with nested loops, one per element level, and each loop stops at the END_TAG
 * closing its own element, which require then checks. Known children become AdTag, InLineAdTag,
 * WrapperAdTag or TrackingEvent entries, and every other child goes to VastXmlTag.d. The result is
 * left in content, whose type depends on classId, and getSupportedAttributes also branches on
 * classId.
 */
package com.ralrero.iab.vast.tags;

import com.ralrero.iab.vast.TrackingEvent;
import com.ralrero.iab.vast.VastLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastTag extends VastXmlTag {

    /**
     * Returned by getSupportedAttributes only when classId is 0.
     */
    public static final String[] supportedAttributes = {"version"};

    /**
     * Holds an EnumMap from TrackingEvent to a List of strings when classId is 1, otherwise an
     * ArrayList of AdTag in document order; callers must cast it to match classId.
     */
    public final Object content;
    // 1 parses a TrackingEvents element, any other value parses a VAST element
    public final int classId;

    /**
     * The parser must sit on the START_TAG of the expected element, otherwise require throws
     * XmlPullParserException; on normal return it sits on that element's END_TAG. classId is set
     * before parse runs, so anything that calls getSupportedAttributes during parse already sees
     * it.
     */
    public VastTag(final XmlPullParser xmlPullParser, int classId) throws IOException, XmlPullParserException {
        this.classId = classId;
        switch (classId) {
            case 1:
                parse(xmlPullParser);
                this.content = new EnumMap(TrackingEvent.class);
                // A null namespace lets require match TrackingEvents in any namespace; only the
                // name and event type are checked.
                xmlPullParser.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                // Children are each read to their own end, so the first END_TAG met here
                // closes TrackingEvents, and require checks that. Text and other non-START_TAG
                // events are ignored.
                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                        if (VastXmlTag.a(xmlPullParser.getName(), "Tracking")) {
                            TrackingEvent event;
                            // A fresh TrackingTag is built for each Tracking child, so attributes
                            // never carry over from one child to the next.
                            VastXmlTag trackingTag = new TrackingTag(0);
                            trackingTag.parse(xmlPullParser);
                            String eventName = trackingTag.a("event");
                            try {
                                // Enum valueOf matches constant names exactly and
                                // case-sensitively; an unknown name throws
                                // IllegalArgumentException and a null name throws
                                // NullPointerException, and both are caught below.
                                event = TrackingEvent.valueOf(eventName);
                            } catch (Exception exception) {
                                VastLog.a("VastXmlTag", "Event: %s is not valid. Skipping it.", eventName);
                                event = null;
                            }
                            // A null event falls through to VastXmlTag.d at the end of the loop
                            // body, the same path taken by children not named Tracking.
                            if (event != null) {
                                String value = VastXmlTag.c(xmlPullParser);
                                // Lists are created on first use, so an event appears in the map
                                // only if at least one Tracking element names it. Two Tracking
                                // elements naming the same constant give one entry whose list
                                // holds both values in document order.
                                List urls = (List) ((EnumMap) this.content).get(event);
                                if (urls != null) {
                                    urls.add(value);
                                } else {
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.add(value);
                                    ((EnumMap) this.content).put(event, arrayList);
                                }
                                // Skips the VastXmlTag.d call below for a Tracking child already
                                // handled here.
                                continue;
                            }
                        }
                        VastXmlTag.d(xmlPullParser);
                    }
                }
                xmlPullParser.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                return;
            default:
                parse(xmlPullParser);
                // The list stays empty, not null, when VAST has no Ad children.
                this.content = new ArrayList();
                xmlPullParser.require(XmlPullParser.START_TAG, null, "VAST");
                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // Children of VAST other than Ad, such as Error, are passed to VastXmlTag.d
                    // and not kept.
                    if (!VastXmlTag.a(xmlPullParser.getName(), "Ad")) {
                        VastXmlTag.d(xmlPullParser);
                    } else {
                        ArrayList ads = (ArrayList) this.content;
                        AdTag adTag = new AdTag();
                        adTag.parse(xmlPullParser);
                        xmlPullParser.require(XmlPullParser.START_TAG, null, "Ad");
                        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            String tagString = xmlPullParser.getName();
                            // adTag.c is assigned after each InLine or Wrapper child, so when an
                            // Ad holds both, the later one in the document wins.
                            if (VastXmlTag.a(tagString, "InLine")) {
                                InLineAdTag inlineAdTag = new InLineAdTag();
                                inlineAdTag.parse(xmlPullParser);
                                xmlPullParser.require(XmlPullParser.START_TAG, null, "InLine");
                                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    tagString = xmlPullParser.getName();
                                    if (VastXmlTag.a(tagString, "Creatives")) {
                                        // Creatives and Extensions are assigned, not merged, so a
                                        // repeated element replaces the earlier result.
                                        inlineAdTag.d = AdContentTag.e(xmlPullParser);
                                    } else if (VastXmlTag.a(tagString, "Extensions")) {
                                        inlineAdTag.e = AdContentTag.g(xmlPullParser);
                                    } else if (VastXmlTag.a(tagString, "Impression")) {
                                        tagString = VastXmlTag.c(xmlPullParser);
                                        // The Impression list is created only on the first
                                        // Impression, so an InLine without one leaves it null;
                                        // values are appended in document order.
                                        if (inlineAdTag.f == null) {
                                            inlineAdTag.f = new ArrayList();
                                        }
                                        inlineAdTag.f.add(tagString);
                                    } else if (VastXmlTag.a(tagString, "Error")) {
                                        tagString = VastXmlTag.c(xmlPullParser);
                                        // The Error list follows the same rule: null until the
                                        // first Error, then appended in order.
                                        if (inlineAdTag.g == null) {
                                            inlineAdTag.g = new ArrayList();
                                        }
                                        inlineAdTag.g.add(tagString);
                                    } else if (VastXmlTag.a(tagString, "AdSystem")) {
                                        new AdSystemTag().parse(xmlPullParser);
                                    } else {
                                        VastXmlTag.d(xmlPullParser);
                                    }
                                }
                                xmlPullParser.require(XmlPullParser.END_TAG, null, "InLine");
                                adTag.c = inlineAdTag;
                            } else if (VastXmlTag.a(tagString, "Wrapper")) {
                                WrapperAdTag wrapperAdTag = new WrapperAdTag();
                                wrapperAdTag.parse(xmlPullParser);
                                xmlPullParser.require(XmlPullParser.START_TAG, null, "Wrapper");
                                // Reads the same children as the InLine loop above with the same
                                // rules, plus VASTAdTagURI.
                                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    tagString = xmlPullParser.getName();
                                    if (VastXmlTag.a(tagString, "Creatives")) {
                                        wrapperAdTag.d = AdContentTag.e(xmlPullParser);
                                    } else if (VastXmlTag.a(tagString, "Extensions")) {
                                        wrapperAdTag.e = AdContentTag.g(xmlPullParser);
                                    } else if (VastXmlTag.a(tagString, "Impression")) {
                                        tagString = VastXmlTag.c(xmlPullParser);
                                        if (wrapperAdTag.f == null) {
                                            wrapperAdTag.f = new ArrayList();
                                        }
                                        wrapperAdTag.f.add(tagString);
                                    } else if (VastXmlTag.a(tagString, "Error")) {
                                        tagString = VastXmlTag.c(xmlPullParser);
                                        if (wrapperAdTag.g == null) {
                                            wrapperAdTag.g = new ArrayList();
                                        }
                                        wrapperAdTag.g.add(tagString);
                                    } else if (VastXmlTag.a(tagString, "AdSystem")) {
                                        new AdSystemTag().parse(xmlPullParser);
                                    } else if (VastXmlTag.a(tagString, "VASTAdTagURI")) {
                                        // Assigned, not appended, so with several VASTAdTagURI
                                        // children only the last one's value remains.
                                        wrapperAdTag.h = VastXmlTag.c(xmlPullParser);
                                    } else {
                                        VastXmlTag.d(xmlPullParser);
                                    }
                                }
                                xmlPullParser.require(XmlPullParser.END_TAG, null, "Wrapper");
                                adTag.c = wrapperAdTag;
                            } else {
                                VastXmlTag.d(xmlPullParser);
                            }
                        }
                        // The Ad is added only after its end tag checks out, and it is added even
                        // when it holds neither InLine nor Wrapper, in which case adTag.c is not
                        // set here.
                        xmlPullParser.require(XmlPullParser.END_TAG, null, "Ad");
                        ads.add(adTag);
                    }
                }
                // On return the parser sits on the VAST END_TAG, so the caller continues from just
                // after the element.
                xmlPullParser.require(XmlPullParser.END_TAG, null, "VAST");
                return;
        }
    }

    @Override
    public String[] getSupportedAttributes() {
        // Only classId 0 gets the version attribute. classId 1 uses the superclass list, and so
        // does any other value such as 2, even though such a value parses a VAST element just like
        // 0.
        switch (this.classId) {
            case 0:
                return VastTag.supportedAttributes;
            default:
                return super.getSupportedAttributes();
        }
    }
}
