/*
 * Adapts a java.util.Random to kotlin.random.Random by forwarding each draw to the subclass's
 * random.
 */
package unnamed

import kotlin.random.Random

/**
 * A kotlin Random drawing from a java.util.Random (the stdlib's internal AbstractPlatformRandom).
 * kind tells which subclass it is.
 */
abstract class RandomBase(val kind: Int) : Random() {
    abstract val random: java.util.Random

    /**
     * (5, 10) gives 5 + nextInt(5), so 5..9; equal bounds throw IllegalArgumentException.
     */
    open fun nextInt2(fromInclusive: Int, untilExclusive: Int): Int =
        fromInclusive + random.nextInt(untilExclusive - fromInclusive)

    /**
     * Keeps the top bitCount bits, e.g. 8 gives ushr 24, so 0..255; for 0 the mask is zero and the
     * result is 0.
     */
    override fun nextBits(bitCount: Int): Int = random.nextInt() ushr (32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(until: Int): Int = random.nextInt(until)

    override fun nextInt(from: Int, until: Int): Int = nextInt2(from, until)

    override fun nextLong(): Long = random.nextLong()

    override fun nextBoolean(): Boolean = random.nextBoolean()

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextFloat(): Float = random.nextFloat()
}
