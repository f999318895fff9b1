/*
 * A branch's id, name and whether it is the default branch.
 */
package com.renrato.gosell.shared.model;

public class BranchModel {
    public long id;
    public String name;
    public boolean isDefault;
}
