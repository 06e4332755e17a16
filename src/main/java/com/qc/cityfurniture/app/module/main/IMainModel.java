package com.qc.cityfurniture.app.module.main;

/**
 * Model contract for the main screen. It declares no methods.
 */
public interface IMainModel {

}
