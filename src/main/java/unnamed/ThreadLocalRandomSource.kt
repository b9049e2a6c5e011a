/*
 * Draws numbers from the calling thread's ThreadLocalRandom, so each thread uses its own generator
 * with no shared state.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource() : RandomBase(0) {
  constructor(marker: Int) : this()

  override fun nextInt2(fromInclusive: Int, untilExclusive: Int): Int =
    ThreadLocalRandom.current().nextInt(fromInclusive, untilExclusive)

  override val random: Random
    get() = ThreadLocalRandom.current()
}
