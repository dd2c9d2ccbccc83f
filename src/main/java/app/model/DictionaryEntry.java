/*
 * Immutable pair of a definition text and the source it came from; both are fixed at construction
 * and read back through the two getters.
 */
package app.model;

/**
 * One definition of a word with its source, "id_kbbi" or "id_tesaurus".
 */
public class DictionaryEntry {

    private final String definition;
    private final String source;

    public DictionaryEntry(String definition, String source) {
        this.definition = definition;
        this.source = source;
    }

    public String getDefinition() {
        return definition;
    }

    public String getSource() {
        return source;
    }
}
