/*
 * Pairs a search string with an integer tag number; the constructor fills both, and the setters
 * can replace either later.
 */
package com.aldanor.catfish.bean;

public class SearchBean {
    private String string;
    private int tagNum;
    public SearchBean(String string,int tagNum){
        this.string=string;
        this.tagNum=tagNum;
    }
    public String getString() {
        return string;
    }
    public int getTagNum() {
        return tagNum;
    }
    public void setString(String string) {
        this.string = string;
    }
    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }
}
