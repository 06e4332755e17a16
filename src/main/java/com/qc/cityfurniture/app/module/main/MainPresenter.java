package com.qc.cityfurniture.app.module.main;

import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.BasePresent;

/**
 * Presenter for the main screen. It holds an invite link event in cacheLink.
 */
public class MainPresenter extends BasePresent<IMainView, IMainModel> {

    public CEventUtils.FamilyInviteLinkEvent cacheLink;

}
