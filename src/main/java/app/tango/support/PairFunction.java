package app.tango.support;

public interface PairFunction<FIRST, SECOND, RESULT> {
    /**
     * Applies this function to the given arguments.
     *
     * @param t the first function argument
     * @param u the second function argument
     * @return the function result
     */
    RESULT apply(FIRST t, SECOND u);
}
