/*
 * Plain holder whose two public fields are set by the constructor and stay writable afterwards.
 */
package model;

/**
 * One promoted app: the name shown in the grid and the link that a tap opens.
 */
public class AppItem {
    public String name;
    public String link;

    public AppItem(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
