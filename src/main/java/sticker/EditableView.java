/*
 * Lets a canvas switch any item's edit mode without knowing its concrete type.
 */
package sticker;

/**
 * An item on the editing canvas that can be put into and out of edit mode.
 */
public interface EditableView {
    void setInEdit(boolean inEdit);
}
