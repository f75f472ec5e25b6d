/*
 * Serializable project entry with an id, project id, name and type, plus a select flag kept on the
 * item itself; being Serializable, it can be put into an Intent or Bundle.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class ProjectVo implements Serializable {
    private String id;
    private String projectId;
    private String projectName;
    private String type;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
