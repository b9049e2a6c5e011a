package unnamed;

import com.google.protobuf.Internal;

/**
 * Converts the stored numbers of {@link ClientInfo}'s items list into the list's elements; the
 * element enum is not in this build, so each element is its number.
 */
public final class ClientItemConverter implements Internal.ListAdapter.Converter<Integer, Integer> {
    @Override
    public Integer convert(Integer from) {
        return from;
    }
}
