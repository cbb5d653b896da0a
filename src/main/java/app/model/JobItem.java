/*
 * Plain mutable holder for one job, filled either field by field through the empty constructor or
 * all at once through the full one. Every value except jobId is kept as a String, ids included.
 * Each reference id (company, type, category, apply type, town, province) sits beside its display
 * name, and dates are not parsed.
 */
package app.model;

/**
 * One job or tender row, with the values of the tbl_jobs columns after the row id.
 */
public class JobItem {
    /**
     * An int here, while JobDetailsActivity carries the same id as a String extra.
     */
    public int jobId;
    public String jobTitle;
    public String jobDescription;
    public String companyId;
    public String companyName;
    public String companyLogo;
    public String jobType;
    public String jobTypeName;
    public String jobCategoryId;
    public String jobCategoryName;
    public String howToApplyTypeId;
    public String howToApplyName;
    public String howToApplyIntent;
    public String howToApplyLink;
    public String town;
    public String townName;
    public String province;
    public String provinceName;
    public String salary;
    public String closingDate;
    public String dateCreated;

    public JobItem() {
    }

    /**
     * Arguments follow the field order, which is also the column order of the favourites insert;
     * since twenty of them are Strings, swapping two still compiles and stores values under the
     * wrong fields.
     */
    public JobItem(int jobId, String jobTitle, String jobDescription, String companyId, String companyName,
                   String companyLogo, String jobType, String jobTypeName, String jobCategoryId,
                   String jobCategoryName, String howToApplyTypeId, String howToApplyName,
                   String howToApplyIntent, String howToApplyLink, String town, String townName,
                   String province, String provinceName, String salary, String closingDate,
                   String dateCreated) {
        this.jobId = jobId;
        this.jobTitle = jobTitle;
        this.jobDescription = jobDescription;
        this.companyId = companyId;
        this.companyName = companyName;
        this.companyLogo = companyLogo;
        this.jobType = jobType;
        this.jobTypeName = jobTypeName;
        this.jobCategoryId = jobCategoryId;
        this.jobCategoryName = jobCategoryName;
        this.howToApplyTypeId = howToApplyTypeId;
        this.howToApplyName = howToApplyName;
        this.howToApplyIntent = howToApplyIntent;
        this.howToApplyLink = howToApplyLink;
        this.town = town;
        this.townName = townName;
        this.province = province;
        this.provinceName = provinceName;
        this.salary = salary;
        this.closingDate = closingDate;
        this.dateCreated = dateCreated;
    }
}
