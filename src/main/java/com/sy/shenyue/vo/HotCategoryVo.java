/*
 * Read-only category entry of icon, name and project id, all Strings.
 */
package com.sy.shenyue.vo;

public class HotCategoryVo {
    private String icon;
    private String name;
    private String projectId;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }
}
