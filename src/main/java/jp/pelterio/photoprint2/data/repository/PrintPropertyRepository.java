/*
 * One interface for every stored print option: getter and setter pairs, clearAll to reset them,
 * and one size read that depends on an argument.
 */
package jp.pelterio.photoprint2.data.repository;

import android.util.Size;

public interface PrintPropertyRepository {
    /**
     * Resets all stored options at once, unlike the single setters.
     */
    void clearAll();
    int getProductId();
    void setProductId(int v);
    int getProjectId();
    void setProjectId(int v);
    int getPaperId();
    void setPaperId(int v);
    /**
     * The paper size id is a String, unlike the int ids above it.
     */
    String getPaperSizeId();
    void setPaperSizeId(String v);
    boolean getIsWhiteEdge();
    void setIsWhiteEdge(boolean v);
    boolean getIsFaceCutFilter();
    void setIsFaceCutFilter(boolean v);
    boolean getIsDatePrint();
    void setIsDatePrint(boolean v);
    boolean getColorAdjustFlg();
    void setColorAdjustFlg(boolean v);
    int getLowestPrice();
    void setLowestPrice(int v);
    int getImageWidthError();
    void setImageWidthError(int v);
    int getImageHeightError();
    void setImageHeightError(int v);
    /**
     * This takes rotate, so the same paper can return a different Size.
     */
    Size getPaperSize(int rotate);
}
