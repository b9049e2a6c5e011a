/*
 * Static string helpers that match the standard library's string functions: capitalizing the first
 * character, null-safe equality, prefix, suffix and region tests with optional case folding, and
 * replacing every occurrence of a substring. The case-insensitive branches of the prefix tests j
 * and k go through h, which picks one of the two regionMatches overloads; the other helpers stand
 * alone.
 */
package kotlin.text

import java.util.Locale

// The stdlib part of this name, which d extends, itself extends c; a class of that name here would
// clash with the stdlib's own class, so the name points at c.
private typealias StringsKt__StringNumberConversionsKt = c

open class d : StringsKt__StringNumberConversionsKt() {
   companion object {
      @JvmStatic
      fun e(input: String, locale: Locale): String {
         var result = input
         if (input.length > 0) {
            val firstChar = input[0]
            if (Character.isLowerCase(firstChar)) {
               val builder = StringBuilder()
               val titleChar = Character.toTitleCase(firstChar)
               // Some characters have a title case distinct from their upper case, and that form
               // is used when it exists; otherwise the locale-aware upper case is used, which can
               // be longer than one character.
               if (titleChar != Character.toUpperCase(firstChar)) {
                  builder.append(titleChar)
               } else {
                  val upper = input.substring(0, 1).uppercase(locale)
                  builder.append(upper)
               }

               result = builder.append(input.substring(1)).toString()
            }
         }

         return result
      }

      @JvmStatic
      fun f(input: String, suffix: String, ignoreCase: Boolean): Boolean {
         // When suffix is longer than input, the start offset is negative and regionMatches
         // returns false.
         return if (!ignoreCase) input.endsWith(suffix) else
            input.regionMatches(input.length - suffix.length, suffix, 0, suffix.length, true)
      }

      @JvmStatic
      fun g(str1: String?, str2: String?, ignoreCase: Boolean): Boolean {
         return if (str1 == null) str2 == null else if (!ignoreCase) str1 == str2 else str1.equals(str2, true)
      }

      @JvmStatic
      fun h(
         thisOffset: Int,
         otherOffset: Int,
         length: Int,
         str: String,
         other: String,
         ignoreCase: Boolean
      ): Boolean {
         return if (!ignoreCase)
            str.regionMatches(thisOffset, other, otherOffset, length)
         else
            str.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
      }

      @JvmStatic
      fun i(input: String, oldValue: String, newValue: String): String {
         var occurrenceIndex: Int = input.indexOf(oldValue, 0, false)
         if (occurrenceIndex < 0) {
            return input
         }

         val oldValueLength: Int = oldValue.length
         // An empty oldValue moves the search on by one, so "ab" with "" and "-" becomes "-a-b-"
         // instead of matching the same index again.
         var searchStep: Int = 1
         if (oldValueLength >= 1) {
            searchStep = oldValueLength
         }
         val newLengthHint: Int = newValue.length + (input.length - oldValueLength)
         // A negative size means the Int sum overflowed.
         if (newLengthHint < 0) {
            throw OutOfMemoryError()
         }

         val sb = StringBuilder(newLengthHint)
         var copyStart: Int = 0

         while (true) {
            sb.append(input, copyStart, occurrenceIndex).append(newValue)
            copyStart = occurrenceIndex + oldValueLength
            // Stops after an empty oldValue has matched at the very end, where the next search
            // would start past the string.
            if (occurrenceIndex >= input.length) {
               break
            }

            occurrenceIndex = input.indexOf(oldValue, occurrenceIndex + searchStep, false)
            if (occurrenceIndex <= 0) {
               break
            }
         }

         // Appends the tail after the last match: "a-b-c" with "-" and "+" gives "a+b+c".
         return sb.append(input, copyStart, input.length).toString()
      }

      @JvmStatic
      fun j(index: Int, str: String, other: String, ignoreCase: Boolean): Boolean {
         return if (!ignoreCase) str.startsWith(other, index) else
            h(index, 0, other.length, str, other, ignoreCase)
      }

      @JvmStatic
      fun k(input: String, startString: String, ignoreCase: Boolean): Boolean {
         return if (!ignoreCase) input.startsWith(startString) else
            h(0, 0, startString.length, input, startString, ignoreCase)
      }
   }
}
