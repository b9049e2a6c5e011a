/*
 * Checks, without parsing, whether a string has the shape of a floating-point literal. The one
 * static check d moves two indices, first and last, inward. It trims blank characters from both
 * ends and skips one sign. It then reads either a hexadecimal significand, which must be followed
 * by a p exponent, or a decimal significand, or the exact words NaN and Infinity. Last it reads an
 * optional exponent and a one-letter suffix; setting first to -1 marks a part that failed.
 */
package kotlin.text

import unnamed.StringCheckBase

open class c : StringCheckBase() {
   public companion object {
      /**
       * Returns whether the trimmed string is a floating-point literal: decimal or hexadecimal
       * digits with an optional exponent and f/d suffix, or NaN / Infinity.
       */
      @JvmStatic
      public fun d(value: String): Boolean {
         var last = value.length - 1
         var first = 0

         // Every character at or below space counts as blank, control characters included, so an
         // empty or all-blank string leaves first past last.
         while (first <= last && value[first] <= ' ') {
            first++
         }

         if (first > last) {
            return false
         }

         while (last > first && value[last] <= ' ') {
            last--
         }

         if (value[first] == '+' || value[first] == '-') {
            first++
         }

         if (first > last) {
            return false
         }

         var isHex = false
         if (value[first] == '0') {
            val next = first + 1
            // A bare "0" or "-0" is already complete.
            if (next > last) {
               return true
            }

            // "0x" prefix: hexadecimal significand
            if ((value[next].code or 0x20) == 120) {
               first += 2
               var scan = first
               while (scan <= last) {
                  val ch = value[scan].code
                  // Subtracting and masking to 16 bits wraps characters below each range to large
                  // values, so one >= test rejects both sides, and or 0x20 folds upper-case hex
                  // letters to lower case.
                  if ((ch - 48 and 0xffff) >= 10 && ((ch or 0x20) - 97 and 0xffff) >= 6) {
                     break
                  }
                  scan++
               }

               val hasIntDigits = first != scan
               if (scan <= last) {
                  val hasFractionDigits: Boolean
                  if (value[scan] == '.') {
                     scan++
                     var fractionEnd = scan
                     while (fractionEnd <= last) {
                        val ch = value[fractionEnd].code
                        if ((ch - 48 and 0xffff) >= 10 && ((ch or 0x20) - 97 and 0xffff) >= 6) {
                           break
                        }
                        fractionEnd++
                     }
                     hasFractionDigits = scan != fractionEnd
                     scan = fractionEnd
                  } else {
                     hasFractionDigits = false
                  }

                  // A hex literal needs a digit before or after the point: "0x.8p1" passes,
                  // "0x.p1" fails.
                  first = if (hasIntDigits || hasFractionDigits) scan else -1
               } else {
                  // Hex digits that run to the end leave no room for the required exponent, so
                  // "0x1F" fails.
                  first = -1
               }

               if (first == -1 || first > last) {
                  return false
               }

               isHex = true
            }
         }

         if (!isHex) {
            var end = first
            while (end <= last && (value[end].code - 48 and 0xffff) < 10) {
               end++
            }

            val hasIntDigits = first != end
            if (end > last) {
               first = end
            } else {
               val hasFractionDigits: Boolean
               if (value[end] == '.') {
                  end++
                  first = end
                  while (first <= last && (value[first].code - 48 and 0xffff) < 10) {
                     first++
                  }
                  hasFractionDigits = end != first
               } else {
                  first = end
                  hasFractionDigits = false
               }

               if (!hasIntDigits && !hasFractionDigits) {
                  // With no digits at all, only a case-sensitive NaN (three characters left) or
                  // Infinity (eight left) can match, and a match moves first past last so the
                  // literal is accepted.
                  val literal: String? = if (last == first + 2) {
                     "NaN"
                  } else if (last == first + 7) {
                     "Infinity"
                  } else {
                     null
                  }

                  first = if (literal == null || value.indexOf(literal, first, false) != first) -1 else last + 1
               }
            }

            if (first == -1) {
               return false
            }

            if (first > last) {
               return true
            }
         }

         // Exponent marker: 'p' for hexadecimal, 'e' for decimal
         var next = first + 1
         val marker = value[first].code or 0x20
         if (marker != (if (isHex) 112 else 101)) {
            // For hex, any marker but p fails, as in "0x1g"; a decimal may end in a single f or d,
            // so "1.5d" passes and "1.5dd" fails.
            return !isHex && (marker == 102 || marker == 100) && next > last
         }

         if (next > last) {
            return false
         }

         // A sign must be followed by something, so "1e-" fails.
         if (value[next] == '+' || value[next] == '-') {
            next = first + 2
            if (next > last) {
               return false
            }
         }

         // Exponent digits are decimal for hex literals too.
         val exponentDigits = next
         while (next <= last && (value[next].code - 48 and 0xffff) < 10) {
            next++
         }

         // The exponent needs at least one digit: "1e5" passes, "1ef" fails.
         if (next == exponentDigits) {
            return false
         }

         if (next > last) {
            return true
         }

         // One f or d may follow the exponent, hex included: "0x1p3f" passes.
         if (next == last) {
            val suffix = value[next].code or 0x20
            return suffix == 102 || suffix == 100
         }

         return false
      }
   }
}
