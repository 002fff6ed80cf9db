package unnamed;

/**
 * The pair StringPair.of hands out: holds the two strings as given.
 */
final class StringPairImpl extends StringPair {
    private final String first;
    private final String second;

    StringPairImpl(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String getFirst() {
        return first;
    }

    @Override
    public String getSecond() {
        return second;
    }
}
