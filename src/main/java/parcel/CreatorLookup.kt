package parcel

import android.os.Parcelable

// Reads the static CREATOR field of the reified Parcelable type.
@Throws(IllegalAccessException::class, NoSuchFieldException::class)

inline fun <reified T> findCreator(): Parcelable.Creator<T>  where T : Parcelable =

  (T::class.java.getDeclaredField("CREATOR").get(null)
    as? Parcelable.Creator<T>) ?: throw IllegalArgumentException(
    "Could not access CREATOR field in class " + "${T::class.simpleName}"
  )
