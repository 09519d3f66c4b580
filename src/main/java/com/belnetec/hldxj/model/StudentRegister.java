/*
 * Carries four string fields for a student registration: license type, mobile, name and student
 * type; each setter returns this, so a form can be filled in one chained expression.
 */
package com.belnetec.hldxj.model;

public class StudentRegister {
    /**
     * The setters store whatever string they get, so checks on the mobile number's format or on
     * allowed type values must happen in the caller.
     */
    private String licenseType;
    private String studentMobile;
    private String studentName;
    private String studentType;

    public String getLicenseType() {
        return licenseType;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentType() {
        return studentType;
    }

    public StudentRegister setLicenseType(String licenseType) {
        this.licenseType = licenseType;
        return this;
    }

    public StudentRegister setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
        return this;
    }

    public StudentRegister setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }

    public StudentRegister setStudentType(String studentType) {
        this.studentType = studentType;
        return this;
    }
}
