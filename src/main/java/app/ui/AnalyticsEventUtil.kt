package app.ui

/**
 * The app-wide analytics helper (one per app, CoreModule). Building it starts Remote Config with
 * the in-app defaults; the screens fetch it when they attach.
 */
class AnalyticsEventUtil
