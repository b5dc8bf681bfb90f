package app.proxy.model;

// A session description as signalled: its type ("offer"/"answer") and SDP text.
public final class TypedValue2 {
    private final String type;
    private final String description;

    public TypedValue2(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
