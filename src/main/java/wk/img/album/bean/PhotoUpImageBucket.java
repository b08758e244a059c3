package wk.img.album.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one folder (or of all folders).
 */
public class PhotoUpImageBucket {

    /**
     * Never null; callers add to this list in place.
     */
    private List<PhotoUpImageItem> imageList = new ArrayList<>();

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }
}
