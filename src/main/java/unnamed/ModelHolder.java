/*
 * Holds one ModelSource, fixed at construction.
 */
package unnamed;

public final class ModelHolder
{
	public ModelHolder(final ModelSource model) {
        this.model = model;
    }
    
    public final ModelSource model;
}
