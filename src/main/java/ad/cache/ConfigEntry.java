/*
 * Holds one configuration entry: a key, a value and a label plus an integer priority and weight.
 * All setters are private, so outside code can only read, and the fields keep their null or 0
 * defaults unless this class sets them.
 */
package ad.cache;

public final class ConfigEntry {

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getWeight() {
        return weight;
    }

    public final String getLabel() {
        return label;
    }

    private String key;
    private String value;
    private int priority;
    private String label;
    private int weight;

    private void setKey(String key) {
        this.key = key;
    }

    private void setValue(String value) {
        this.value = value;
    }

    private void setLabel(String label) {
        this.label = label;
    }


    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setWeight(int weight) {
        this.weight = weight;
    }
}
