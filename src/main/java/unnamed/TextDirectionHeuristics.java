/*
 * Decides whether text reads right to left. For valid input the two fixed heuristics have no
 * algorithm and return their stored value. The two first-strong ones scan for the first character
 * with a strong direction, and fall back to their stored value when none is found. checkText turns
 * the algorithm's 0, 1 or other result into true, false or that fallback.
 */
package unnamed;

public final class TextDirectionHeuristics {
    public static final DirectionHeuristic LTR = new DirectionHeuristic(null, false);
    public static final DirectionHeuristic RTL = new DirectionHeuristic(null, true);
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new DirectionHeuristic(FirstStrongAlgorithm.INSTANCE, false);
    public static final DirectionHeuristic FIRSTSTRONG_RTL = new DirectionHeuristic(FirstStrongAlgorithm.INSTANCE, true);

    public abstract static class TextDirectionHeuristic {
        public final DirectionAlgorithm algorithm;

        public TextDirectionHeuristic(DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public final boolean checkText(CharSequence cs, int start) {
            boolean isRtl;
            // The second argument is a count of leading characters to scan, not a start index. It
            // must lie between 0 and the text length, or StringUtils.fail is called and no scan
            // happens. Example: ("abc", 2) scans only a and b.
            if (cs == null || start < 0 || cs.length() - start < 0) {
                StringUtils.fail();
                return false;
            }
            DirectionAlgorithm direction = this.algorithm;
            if (direction == null) {
                isRtl = defaultValue();
            } else {
                switch (direction.determine(cs, start)) {
                    case 0:
                        isRtl = true;
                        break;
                    case 1:
                        isRtl = false;
                        break;
                    default:
                        isRtl = defaultValue();
                        break;
                }
            }
            return isRtl;
        }

        public abstract boolean defaultValue();
    }

    public static final class DirectionHeuristic extends TextDirectionHeuristic {
        public final boolean value;

        public DirectionHeuristic(DirectionAlgorithm direction, boolean isRtl) {
            super(direction);
            this.value = isRtl;
        }

        @Override
        public final boolean defaultValue() {
            return this.value;
        }
    }

    public interface DirectionAlgorithm {
        int determine(CharSequence charSequence, int i);
    }

    public static final class FirstStrongAlgorithm implements DirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override
        public final int determine(CharSequence text, int length) {
            int dir = 2;
            // The loop stops at the first strong character. Left-to-right letters and LRE/LRO
            // (directionality 0, 14, 15) break out of the switch to dir = 1. Right-to-left
            // letters, Arabic letters and RLE/RLO (1, 2, 16, 17) set 0. Anything else, such as
            // digits or spaces, keeps scanning. Example: digits, then a space, then an Arabic
            // letter give 0, and empty text gives 2.
            for (int i = 0; i < length && dir == 2; i++) {
                byte directionality = Character.getDirectionality(text.charAt(i));
                DirectionHeuristic ltr = LTR;
                switch (directionality) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        dir = 0;
                        continue;
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        dir = 0;
                        continue;
                    default:
                        dir = 2;
                        continue;
                }
                dir = 1;
            }
            return dir;
        }
    }
}
