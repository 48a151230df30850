package com.garrilix.common.bean.ccy;

import java.util.List;

/** One idiom of the grid: its cells and its characters. */
public class IdiomCharsBean {
    /**
     * grids and chars are null when unset. Each list is returned as is, with no empty default.
     */
    public List<GridsBean> grids;
    public List<String> chars;
    public boolean isComplete;
    public boolean isHasSpace;

    public List<GridsBean> getGrids() {
        return grids;
    }

    public List<String> getChars() {
        return chars;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isHasSpace() {
        return isHasSpace;
    }

    public void setHasSpace(boolean isHasSpace) {
        this.isHasSpace = isHasSpace;
    }

    /**
     * One cell of the grid. Its id is fixed at construction and has no setter.
     */
    public static class GridsBean {
        public int id;
        public boolean isSelect;
        public String idiom;
        /**
         * isSpace has no setter, so it keeps whatever value the field was given.
         */
        public boolean isSpace;
        public String rightKey;
        public boolean isComplete;
        public boolean isShowAnim;
        /**
         * disIdiom has a setter but no getter, so it is read as a field.
         */
        public boolean disIdiom;

        public GridsBean(int id) {
            this.id = id;
        }

        /**
         * Clears only the user's entry. It keeps id, isSpace, rightKey and disIdiom, so the cell
         * still knows its answer after a reset.
         */
        public void resetBean() {
            isSelect = false;
            isComplete = false;
            isShowAnim = false;
            idiom = null;
        }

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getIdiom() {
            return idiom;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public boolean isSpace() {
            return isSpace;
        }

        public String getRightKey() {
            return rightKey;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean isComplete) {
            this.isComplete = isComplete;
        }

        public boolean isShowAnim() {
            return isShowAnim;
        }

        public void setShowAnim(boolean isShowAnim) {
            this.isShowAnim = isShowAnim;
        }

        public void setDisIdiom(boolean disIdiom) {
            this.disIdiom = disIdiom;
        }
    }
}
