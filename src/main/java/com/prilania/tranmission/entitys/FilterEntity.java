package com.prilania.tranmission.entitys;

/** An effect of the picture filter screen: its name, thumbnail, filter key and whether its label is open. */
public class FilterEntity {
    private final String name;
    private final int img;
    /**
     * key is the index given by FilterProvide.getFilterAll, and FilterProvide.getFilter takes it
     * back.
     */
    private final int key;
    /**
     * This starts false, because the constructor never sets it.
     */
    private boolean checked;

    public FilterEntity(String name, int img, int key) {
        this.name = name;
        this.img = img;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public int getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
