package unnamed;

/**
 * Maps a 1-based type rank (see CommonUtils.typeRank) to its 0-based ordinal.
 */
public final class EnumOrdinals {
    public static int ordinalOf(int rank) {
        return rank - 1;
    }
}
