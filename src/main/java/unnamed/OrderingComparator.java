/*
 * A comparator with two modes. INSTANCE, which is mode 0, orders Scope objects by their URI
 * string. Any other mode orders mixed values first by a type rank from CommonUtils.typeRank, then
 * by natural order within the same type.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class OrderingComparator implements Comparator
{
    /**
     * Shared instance for the Scope ordering.
     */
    public static final OrderingComparator INSTANCE = new OrderingComparator(0);
    
    public OrderingComparator(int comparisonType) {
        this.comparisonType = comparisonType;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (comparisonType) {
           default:
                final int rank = CommonUtils.typeRank(o);
                final int rank2 = CommonUtils.typeRank(o2);
                int result;
                if (rank == rank2) {
                    // Values of the same type are compared as Boolean, String, Long or Double,
                    // chosen by the rank's ordinal, using that type's own compareTo.
                    switch (EnumOrdinals.ordinalOf(rank)) {
                        case 0: {
                            result = ((Boolean)o).compareTo((Boolean)o2);
                            break;
                        }
                        case 1: {
                            result = ((String)o).compareTo((String)o2);
                            break;
                        }
                        case 2: {
                            result = ((Long)o).compareTo((Long)o2);
                            break;
                        }
                        case 3: {
                            result = ((Double)o).compareTo((Double)o2);
                            break;
                        }
                        default: {
                            throw null;
                        }
                    }
                }
                else {
                    // Values of different types are ordered by their type rank
                    if (rank == 0 || rank2 == 0) {
                        throw null;
                    }
                    // The rank difference orders the types. For example, ranks 2 and 4 give -2, so
                    // the rank-2 value sorts first.
                    result = rank - rank2;
                }
                return result;   
            case 0:
                // URIs are compared as strings, lexicographically and case-sensitively.
                return ((Scope)o).getScopeUri().compareTo(((Scope)o2).getScopeUri());
            }
    }
    public final int comparisonType;
}
