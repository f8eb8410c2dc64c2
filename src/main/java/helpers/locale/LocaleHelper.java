package helpers.locale;

import java.util.Locale;

import javax.faces.context.FacesContext;

/**
 * Locale of the calling client.
 */
public class LocaleHelper {

    /**
     * The locale of the current JSF request, or the default locale when no request is current.
     */
    public static Locale getClientLocale() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext == null) {
            return Locale.getDefault();
        }
        return facesContext.getExternalContext().getRequestLocale();
    }
}
