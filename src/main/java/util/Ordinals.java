/*
 * ordinal maps step 1 to index 0 and step 3 to index 2, with no bounds check.
 */
package util;

/**
 * Steps are numbered from 1; their answers are kept from index 0.
 */
public final class Ordinals {

    public static int ordinal(int step) {
        return step - 1;
    }
}
