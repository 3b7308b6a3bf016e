// Stand-in for the AIR runtime's Java API (the host program, which no registry serves):
// one ActionScript value, a String, a Number, a Boolean or an Object with properties by name.
// Asking for the value as another type throws.
package com.adobe.fre;

import java.util.Map;

public class FREObject {

    private Object
            _value = null;

    protected FREObject(Object value) {
        _value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    /**
     * An ActionScript Object holding these properties.
     */
    public static FREObject newObject(Map<String, FREObject> properties) {
        // AIR has no Map overload; there, objects are built from a class name.
        return new FREObject(properties);
    }

    public String getAsString() {
        return (String) as(String.class);
    }

    public int getAsInt() {
        return ((Number) as(Number.class)).intValue();
    }

    public double getAsDouble() {
        return ((Number) as(Number.class)).doubleValue();
    }

    public boolean getAsBool() {
        return (Boolean) as(Boolean.class);
    }

    public FREObject getProperty(String name) {
        return (FREObject) ((Map<?, ?>) as(Map.class)).get(name);
    }

    private Object as(Class<?> type) {
        if (!type.isInstance(_value)) {
            // Throws an unchecked IllegalStateException, whereas AIR throws checked type-mismatch
            // exceptions.
            throw new IllegalStateException("Type mismatch: " + _value + " is not a " + type.getSimpleName());
        }
        return _value;
    }

}
