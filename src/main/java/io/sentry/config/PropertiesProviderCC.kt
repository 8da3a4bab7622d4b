/*
 * Static helpers with no fields and no shared state, so their calls need no set order. Some look a
 * value up in a map and pass it with a name to a reader; others split a property at commas or
 * check a cache path. Some check arguments for null and return an iterator. Others turn small
 * integer codes into names, or build text and pass it to a logger or a reporting call. The rest
 * put new lists into maps, build child qualified names, read boolean flags and check function
 * arity.
 */
package io.sentry.config

import android.widget.RelativeLayout
import com.ralrero.protobuf.StringValue
import com.mbridge.msdk.foundation.tools.o0
import com.mbridge.msdk.video.bt.component.a
import com.mobilefuse.sdk.exception.ErrorResult
import com.mobilefuse.sdk.rx.FlowCollector
import com.my.target.fb
import com.smaato.sdk.video.vast.parser.ParseError
import io.bidmachine.media3.common.util.Log
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.FunctionImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.sequences.Sequence
import org.brotli.dec.IntReader
import java.util.HashMap
import java.util.LinkedHashMap

object PropertiesProviderCC {
    @JvmStatic
    @Throws(IOException::class)
    fun writeMapValue(
        map: HashMap<String, *>,
        key: String,
        reader: IntReader,
        objectName: String?,
        logger: ILogger,
    ) {
        // An absent key yields null, and that null is still passed on; objectName goes to reader
        // before the value.
        val value = map[key]
        reader.name(objectName)
        reader.value(logger, value)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeConcurrentMapValue(
        map: ConcurrentHashMap<String, *>,
        key: String,
        reader: IntReader,
        objectName: String?,
        logger: ILogger,
    ) {
        // ConcurrentHashMap rejects null keys, but key is non-null here; an absent key gives null
        // as in writeMapValue.
        val value = map[key]
        reader.name(objectName)
        reader.value(logger, value)
    }

    /**
     * Default implementation of getList: the property split at commas, or an empty list.
     */
    @JvmStatic
    fun PropertiesProvider.getListDefault(property: String): List<String> {
        // Pattern.split drops trailing empty strings and trims nothing, so "a, b,," gives ["a", "
        // b"]. A missing property gives an empty list.
        val list = getProperty(property)?.let { Pattern.compile(",").split(it).asList() } ?: emptyList()
        return list
    }

    /**
     * Default implementation of hasValidPath.
     */
    @JvmStatic
    fun hasValidPathDefault(cacheDirPath: String?, logger: ILogger): Boolean {
        // Both null and "" count as invalid; only the invalid case logs.
        val isValid = !cacheDirPath.isNullOrEmpty()
        if (!isValid) {
            logger.log(SentryLevel.INFO, "No cached dir path is defined in options.")
        }
        return isValid
    }

    @JvmStatic
    fun checkedSequenceIterator(
        sequence: Sequence<*>?,
        sequenceName: String,
        function: Function1<*, *>?,
        functionName: String,
    ): Iterator<*> {
        // Each check names its argument in the exception, so the !! below cannot fail once both
        // checks pass.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return sequence!!.iterator()
    }

    @JvmStatic
    fun checkedIterator(
        iterable: Iterable<*>?,
        iterableName: String,
        function: Function1<*, *>?,
        functionName: String,
    ): Iterator<*> {
        // Same checks as checkedSequenceIterator, for an Iterable.
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return iterable!!.iterator()
    }

    @JvmStatic
    fun mergeStringValues(base: StringValue, other: StringValue): StringValue {
        // Starts a builder from base, merges other into it and builds with buildPartial.
        return StringValue.newBuilder(base).mergeFrom(other).buildPartial()
    }

    @JvmStatic
    fun tlsModeName(mode: Int): String {
        // Only 1 and 2 have names; 0 or 3 gives the four-letter text "null", not a null reference.
        return when (mode) {
            1 -> "TLS"
            2 -> "PLAINTEXT"
            else -> "null"
        }
    }

    @JvmStatic
    fun directionName(direction: Int): String {
        // As in tlsModeName, any code other than 1 or 2 gives the text "null".
        return when (direction) {
            1 -> "INBOUND"
            2 -> "OUTBOUND"
            else -> "null"
        }
    }

    @JvmStatic
    fun invokeOnCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        // index must be within the sequence bounds or the lookup throws before function runs.
        return function.invoke(sequence[index])
    }

    @JvmStatic
    fun appendKotlinClass(factory: ReflectionFactory, clazz: Class<*>, builder: StringBuilder): String {
        // Returns everything in builder, including text it held before this append.
        builder.append(factory.getOrCreateKotlinClass(clazz))
        return builder.toString()
    }

    @JvmStatic
    fun buildTypeMessage(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
        // StringBuilder writes a null argument as "null", so a null marker or suffix shows up as
        // that text.
        return StringBuilder(prefix).append(marker).append(suffix)
    }

    @JvmStatic
    fun reportToComponent(e: Throwable, component: a, target: Any?, prefix: String): StringBuilder {
        // The message may be null; the returned builder holds only prefix, for the caller to
        // extend.
        component.a(target, e.message)
        return StringBuilder(prefix)
    }

    @JvmStatic
    fun putNewListIntoLinkedMap(key: Any?, map: LinkedHashMap<Any?, Any?>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Replaces any list already stored under key; the caller fills the returned list, and the
        // map sees those changes.
        map[key] = list
        return list
    }

    @JvmStatic
    fun putNewList(key: Any?, map: MutableMap<Any?, Any?>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Same as putNewListIntoLinkedMap, for any mutable map.
        map[key] = list
        return list
    }

    @JvmStatic
    fun childFqName(identifier: String, parent: FqName, expressionName: String): FqName {
        val child = parent.child(Name.identifier(identifier))
        // The check reports expressionName if parent.child yields null.
        Intrinsics.checkNotNullExpressionValue(child, expressionName)
        return child
    }

    @JvmStatic
    fun logWarningWithNumber(value: Int, prefix: String, tag: String?) {
        // For example, prefix "count=" and value 3 give the text "count=3".
        Log.w(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun emitError(collector: FlowCollector<in ErrorResult<Throwable>>, e: Throwable) {
        // Wraps the throwable in an ErrorResult so the collector receives it as an emitted item.
        collector.emit(ErrorResult(e))
    }

    @JvmStatic
    fun logMessageOfException(e: Exception, builder: StringBuilder, tag: String?) {
        // Changes the caller's builder; a null message is written as "null".
        builder.append(e.message)
        o0.b(tag, builder.toString())
    }

    /**
     * start must lie between 0 and name.length; for "id_foo" with start 3, the hash of "foo" is
     * used.
     */
    @JvmStatic
    fun addRuleForIdSuffix(name: String, start: Int, params: RelativeLayout.LayoutParams, verb: Int) {
        // The anchor id is the hash code of the name's suffix
        params.addRule(verb, name.substring(start).hashCode())
    }

    @JvmStatic
    fun addParseError(message: String?, cause: Exception?, name: String?, errors: MutableList<in ParseError>) {
        // The message and cause are wrapped in a new Exception, which goes with name to
        // ParseError.buildFrom.
        errors.add(ParseError.buildFrom(name, Exception(message, cause)))
    }

    @JvmStatic
    fun reportConcatenated(prefix: String, suffix: String?) {
        fb.a(StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun logWarning(prefix: String, suffix: String?, tag: String?) {
        Log.w(tag, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun logWithThrowable(prefix: String, tag: String?, e: Throwable?) {
        // The throwable is appended through its toString, so a null e appends "null".
        o0.b(tag, StringBuilder(prefix).append(e).toString())
    }

    @JvmStatic
    fun logMessageOfThrowable(tag: String?, builder: StringBuilder, e: Throwable) {
        // Changes the caller's builder before passing its full text on.
        builder.append(e.message)
        o0.a(tag, builder.toString())
    }

    @JvmStatic
    fun reportMessageOfThrowable(e: Throwable, builder: StringBuilder) {
        builder.append(e.message)
        // As in logMessageOfThrowable, the caller's builder gains the message before its text is
        // passed on.
        fb.a(builder.toString())
    }

    @JvmStatic
    fun getFlag(field: Flags.BooleanFlagField, flags: Int, expressionName: String): Boolean {
        // Reads this field's bit from the packed flags value.
        val value = field.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, expressionName)
        return value
    }

    @JvmStatic
    fun checkArity(impl: FunctionImpl, expectedArity: Int): UnsupportedOperationException {
        // With expected 2 and actual 3 the message is "Wrong function arity, expected: 2, actual:
        // 3". When they match, the exception is returned, not thrown, and the caller decides
        // whether to throw it.
        if (impl.arity != expectedArity) {
            throw IllegalStateException(
                StringBuilder("Wrong function arity, expected: ").append(expectedArity).append(", actual: ")
                    .append(impl.arity).toString()
            )
        }
        return UnsupportedOperationException()
    }

    @JvmStatic
    fun checkNonZero(value: Int, message: String?) {
        // Only zero throws; any other value returns normally.
        if (value == 0) {
            throw NullPointerException(message)
        }
    }
}
