package app.device;

/** Where we are in the install pipeline. */
public enum InstallPhase { IDLE, DOWNLOADING, SENDING, INSTALLING, DONE, FAILED }
