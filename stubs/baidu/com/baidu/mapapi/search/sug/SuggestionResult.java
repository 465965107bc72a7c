// Stand-in for the Baidu search SDK (not served): only the members this app calls.
// The app never starts a suggestion search, so none is ever delivered.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {
    private List<SuggestionInfo> allSuggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo {
    }
}
