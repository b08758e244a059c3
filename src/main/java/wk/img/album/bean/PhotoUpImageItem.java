package wk.img.album.bean;

/**
 * One image of the device: its file path and whether the album has it selected.
 */
public class PhotoUpImageItem {

    private String imagePath;
    /**
     * False until set. The helper puts one item into both its folder's bucket and bucketAll, so a
     * selection shows in both.
     */
    private boolean isSelected;

    public PhotoUpImageItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
