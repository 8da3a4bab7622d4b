/*
 * An object declaration with no members, giving one shared instance.
 */
package com.welrera.evbenia.util.storage

object DiskUtil
