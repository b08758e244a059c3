// Stand-in for the TuSDK camera SDK: the turn-and-cut editor's settings.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.core.struct.TuSdkSize;

/**
 * Keeps the settings given; the stand-in editor uses only the cut size.
 */
public class TuEditTurnAndCutOption {

    private boolean enableFilters;
    private boolean enableFiltersHistory;
    private boolean enableOnlineFilter;
    private boolean displayFiltersSubtitles;
    private TuSdkSize cutSize;
    private boolean autoRemoveTemp;
    private boolean showResultPreview;
    private boolean saveToTemp;
    private boolean saveToAlbum;
    private String saveToAlbumName;

    public void setEnableFilters(boolean enableFilters) {
        this.enableFilters = enableFilters;
    }

    public void setEnableFiltersHistory(boolean enableFiltersHistory) {
        this.enableFiltersHistory = enableFiltersHistory;
    }

    public void setEnableOnlineFilter(boolean enableOnlineFilter) {
        this.enableOnlineFilter = enableOnlineFilter;
    }

    public void setDisplayFiltersSubtitles(boolean displayFiltersSubtitles) {
        this.displayFiltersSubtitles = displayFiltersSubtitles;
    }

    public void setCutSize(TuSdkSize cutSize) {
        this.cutSize = cutSize;
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
        this.autoRemoveTemp = autoRemoveTemp;
    }

    public void setShowResultPreview(boolean showResultPreview) {
        this.showResultPreview = showResultPreview;
    }

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setSaveToAlbumName(String saveToAlbumName) {
        this.saveToAlbumName = saveToAlbumName;
    }

    /**
     * Only the cut size reaches the editor, and the other settings stay unused, whereas TuSDK's
     * option object applies them to the fragment it returns.
     */
    public TuEditTurnAndCutFragment fragment() {
        return new TuEditTurnAndCutFragment(cutSize);
    }
}
