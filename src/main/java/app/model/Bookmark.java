/*
 * Immutable holder of a bookmark's id and word, both set once by the constructor; only the word
 * leaves the object, through toString().
 */
package app.model;

/**
 * One row of tbl_bookmark. ArrayAdapter shows toString(), so the row's text is the word.
 */
public class Bookmark {

    private final String id;
    private final String word;

    public Bookmark(String id, String word) {
        this.id = id;
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
