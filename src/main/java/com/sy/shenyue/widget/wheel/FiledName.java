package com.sy.shenyue.widget.wheel;

/**
 * Where the wheel dialogs find their levels in a JSON asset: the asset file, the keys of the
 * first, second and third level arrays, and the name key of an item on each level. For example
 * ("city.json", "citylist", "c", "a", "p", "n", "s") reads citylist[].p, citylist[].c[].n and
 * citylist[].c[].a[].s.
 */
public class FiledName {

    private final String fileName;
    private final String firstArrayKey;
    private final String secondArrayKey;
    private final String thirdArrayKey;
    private final String firstNameKey;
    private final String secondNameKey;
    private final String thirdNameKey;

    public FiledName(String fileName, String firstArrayKey, String secondArrayKey, String thirdArrayKey,
                     String firstNameKey, String secondNameKey, String thirdNameKey) {
        this.fileName = fileName;
        this.firstArrayKey = firstArrayKey;
        this.secondArrayKey = secondArrayKey;
        this.thirdArrayKey = thirdArrayKey;
        this.firstNameKey = firstNameKey;
        this.secondNameKey = secondNameKey;
        this.thirdNameKey = thirdNameKey;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFirstArrayKey() {
        return firstArrayKey;
    }

    public String getSecondArrayKey() {
        return secondArrayKey;
    }

    public String getThirdArrayKey() {
        return thirdArrayKey;
    }

    public String getFirstNameKey() {
        return firstNameKey;
    }

    public String getSecondNameKey() {
        return secondNameKey;
    }

    public String getThirdNameKey() {
        return thirdNameKey;
    }
}
