package com.torrevex.bean;

import java.util.List;

/**
 * Answer of the keyword suggestion API: {result: [[word, ...], ...]}; the first element of each
 * row is the suggested word.
 */
public class TbKeyNetResult {
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }
}
