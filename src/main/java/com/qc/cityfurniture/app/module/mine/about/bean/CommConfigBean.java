/*
 * Holds the parsed common config response as a single config_data object whose string fields carry
 * company and app settings. AboutUsPresenter builds it from the response datas, and AboutUsAct
 * reads four of its fields. All members are plain getters and setters with no checks, so a field
 * that is never set stays null.
 */
package com.qc.cityfurniture.app.module.mine.about.bean;

import framework.mvp1.base.bean.BaseBean;

public class CommConfigBean extends BaseBean {


    /**
     * This field is null until it is set. AboutUsAct reads it without a null check and relies on
     * its surrounding try block.
     */
    private ConfigDataBean config_data;

    public ConfigDataBean getConfig_data() {
        return config_data;
    }

    public void setConfig_data(ConfigDataBean config_data) {
        this.config_data = config_data;
    }

    public static class ConfigDataBean extends BaseBean {

        /**
         * AboutUsAct reads company_name, company_address, company_website and service_phone from
         * this object.
         */
        private String config_id;
        private String app_logo;
        private String company_name;
        private String company_address;
        /**
         * Parsed directly as a browser URI, so the value has to include its scheme.
         */
        private String company_website;
        private String android_url;
        /**
         * This version is separate from the one the about screen displays, which comes from the
         * application object.
         */
        private String version;
        private String info;
        private String service;
        private String privacy;
        /**
         * Shown as text and also appended to tel: to build the dial URI.
         */
        private String service_phone;

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }
        public String getService_phone() {
            return service_phone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getConfig_id() {
            return config_id;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_website() {
            return company_website;
        }

        public void setCompany_website(String company_website) {
            this.company_website = company_website;
        }

        public String getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(String android_url) {
            this.android_url = android_url;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

    }
}
