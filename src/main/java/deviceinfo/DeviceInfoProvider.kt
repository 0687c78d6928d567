package deviceinfo

/** Facts about the device the app runs on. */
interface DeviceInfoProvider
