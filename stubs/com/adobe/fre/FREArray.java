// Stand-in for the AIR runtime's Java API (the host program, which no registry serves):
// an ActionScript Array.
package com.adobe.fre;

import java.util.Arrays;
import java.util.List;

public class FREArray extends FREObject {

    private List<FREObject>
            _elements = null;

    private FREArray(List<FREObject> elements) {
        super(elements);
        _elements = elements;
    }

    public static FREArray newArray(FREObject... elements) {
        // Builds the array from given elements, unlike AIR's newArray, which takes a length.
        return new FREArray(Arrays.asList(elements));
    }

    public long getLength() {
        return _elements.size();
    }

    public FREObject getObjectAt(long index) {
        return _elements.get((int) index);
    }

}
