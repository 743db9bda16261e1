package unnamed;

/**
 *  A  string filter.
 */
public interface StringFilter extends BaseFilter {
    /**
     * Returns true when str passes this filter.
     */
    public boolean accepts(String str);
}
