/*
 * Stand-in for the video recorder's native libraries (openh264, encoder, QuCore-ThirdParty,
 * QuCore) that BaseApplication loads with System.loadLibrary: the recorder's camera and encoder
 * are not rebuilt, so each library is built from this file and only has to load.
 */
int native_stand_in_loaded = 1;
