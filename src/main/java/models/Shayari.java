/*
 * Bean holding one text, null until setText is called; getText returns it unchanged.
 */
package models;

/**
 * One quote of a quote list.
 */
public class Shayari {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
