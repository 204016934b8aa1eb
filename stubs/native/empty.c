/*
 * Stand-in for the native libraries that NativeNBContext loads but whose code no Java class
 * calls (stlport_shared, abpal, nbgm, coreservices, nbservices): an empty library
 * under each name, so that loading them succeeds.
 */
