// Stand-in for the AIR runtime's Java API (the host program, which no registry serves):
// a function that ActionScript calls by name.
package com.adobe.fre;

public interface FREFunction {

    FREObject call(FREContext context, FREObject[] args);

}
