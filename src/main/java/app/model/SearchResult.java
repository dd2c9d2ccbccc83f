/*
 * Immutable wrapper around one found word, set in the constructor and given back unchanged by
 * toString().
 */
package app.model;

/**
 * One word found by a search. ArrayAdapter shows toString(), so the row's text is the word.
 */
public class SearchResult {

    private final String word;

    public SearchResult(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
