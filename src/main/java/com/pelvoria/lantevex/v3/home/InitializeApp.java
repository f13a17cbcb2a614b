package com.pelvoria.lantevex.v3.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.help.Help;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.CheckVersion;
import com.pelvoria.lantevex.v3.ws.calls.Favorites;
import com.pelvoria.lantevex.v3.ws.calls.Guest;
import com.pelvoria.lantevex.v3.ws.calls.Session;
import com.pelvoria.lantevex.ws.CacheHandler;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;

/**
 * All the work runs in the constructor; instances are created only for their side effects. The
 * version check reports back by relaunching Home with flag extras.
 */
public class InitializeApp implements CheckVersion.CheckVersionDelegate {

    int activitiesKill = 0;
    private Context _context;

    public InitializeApp(Context context, boolean afterCrash)
    {
        //COMPROBAMOS SI EL MOVIL ESTA EN MODO NO CONSERVAR ACTIVIDADES
        //CON ESTO CONTROLAMOS LOS QUE TENGAN LAS ACTIVIDADES MATADAS

        activitiesKill = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        //TEMPORAL FORZADO = 0;
        activitiesKill = 0;

        if (activitiesKill == 1)
        {
            Intent intent = new Intent(context, Home.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("activitiesKill", true);
            context.startActivity(intent);
        }
        else
        {
            // _context is assigned only in this branch, and every helper and callback below relies
            // on it.
            _context = context;

            //LOADING THE IDIOM OBJECT IN ALL TIMES
            UserGuestConstant.LoadLanguage(_context, UserGuestConstant.getLanguage(_context));

            //OBTENEMOS LA VERSION DEL FIRMWARE Y DE LA APLICACION
            String currentVersion = "";
            int currentCode = 0;
            // If the package lookup fails, the version stays "" and the code 0. An empty version
            // skips the version check further down.
            try
            {
                currentVersion = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
                currentCode = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException e)
            {
            }
            Constants.FirmwareVersion = Build.VERSION.SDK_INT;
            Constants.CurrentVersionApp = currentVersion;
            Constants.CurrentCodeApp = currentCode;

            //FIX FOR URL PUBLICITY POR COMPILACION
            ConstantsPublicity.LoadUrlPublicity();

            //LOADING THE USER-AGENT for publicity
            Utilities.UserAgent();

            //LOAD PARAMETERS INTO THE STRUCTURE
            Utilities.FillParametersStructure(context);

            //LOAD PARAM PTA
            Utilities.FillParametersPTA(context);

            //FORZAMOS EL DEVICE ID ANTES DE ACCIONES DE RED
            Utilities.GetDeviceId(_context);

            //SOLO EN EL ARRANQUE NORMAL, NO AL REINICIAR DESPUES DE UN CRASH
            if (!afterCrash)
            {
                //clean parcial cache (each 10 minutes)
                CleanPartialCache();

                //CHECK SI ES LA ULTIMA VERSION DE LA APLICACION
                if (!Constants.CurrentVersionApp.equals(""))
                {
                    CheckVersion _checkVersionCall = new CheckVersion(_context);
                    // The delegate is set before Start so the results reach this instance.
                    _checkVersionCall.delegate = this;
                    _checkVersionCall.Start();
                }
            }

            //SESSION
            Session _sessionCall = new Session(_context);
            _sessionCall.Start();
            UserGuestConstant.LoadUserFtc(_context);

            //LOADING THIS RECORD FOR SHOW OPTION SELECT ON MENU
            UserGuestConstant.LoadMenuExpanded(_context);

            //INITIALIZE THE PUSH NOTIFICATIONS
            Utilities.InitPush(_context);

            //CALL THE WS GUEST ONLY FIRST VEZ OR CREATE USER
            if (UserGuestConstant.getGuestId().equals(""))
            {
                Guest _guestCall = new Guest(_context);
                _guestCall.Start();
            }
            //GUEST FAVORITES
            else
            {
                //FAVORITOS PARA USUARIO LOGADO
                if (!UserGuestConstant.getUserId().equals(""))
                {
                    Favorites _favoritesCall = new Favorites(_context, false);
                    _favoritesCall.delegate = null;
                    _favoritesCall.Start();
                }
                //FAVORITOS PARA INVITADOS
                else if (!UserGuestConstant.getGuestId().equals(""))
                {
                    Favorites _favoritesCall = new Favorites(_context, false);
                    _favoritesCall.delegate = null;
                    _favoritesCall.Start();
                }
            }

            //CHECK IF WE SAVE THE CACHE IN THE SD
            InitializeSDCardSave();
        }
    }

    /**
     * Clears the partial cache only when more than 10 whole minutes have passed since the stored
     * time. For example, 11 min 30 s is 690 s, which is 11 min, so it cleans, while 10 min 59 s
     * gives 10 and does not. With no stored time the cache is cleaned and the time is stored.
     */
    private void CleanPartialCache()
    {
        SharedPreferences prefs = _context.getSharedPreferences
                ("LastCacheClean", 0);
        long fecha_ultimo_borrado = prefs.getLong("lastClearCache", 0);
        Date currentTime = new Date();

        long differenceInSeconds = (currentTime.getTime() - fecha_ultimo_borrado) / 1000;
        long differenceInMinutes = differenceInSeconds / 60;

        if (differenceInMinutes > 10)
        {
            SharedPreferences settings = _context.getSharedPreferences("LastCacheClean", 0);
            SharedPreferences.Editor editor = settings.edit();
            // The new time is committed before the deletion.
            editor.putLong("lastClearCache", currentTime.getTime());
            editor.commit();

            //borramos la cache
            CacheHandler.getInstance().DeleteCacheParcial(_context);
        }
    }

    /**
     * Reads a serialized Boolean from the private file GuardarCacheSD.sd. A missing file or any
     * read or cast error sets false.
     */
    private void InitializeSDCardSave()
    {
        try
        {
            FileInputStream file = _context.openFileInput("GuardarCacheSD.sd");
            ObjectInputStream in = new ObjectInputStream(file);

            CacheHandler.getInstance().setSaveSD((Boolean) in.readObject());
            in.close();
        }
        catch (Exception e)
        {
            CacheHandler.getInstance().setSaveSD(false);
        }
    }

    //interface WS CHECK VERSION
    @Override
    public void BeforeCheckVersion()
    {
    }

    @Override
    public void CheckVersionOk(com.pelvoria.lantevex.v3.ws.objects.CheckVersion checkVersionObj)
    {
        // A null result is ignored entirely, device settings included.
        if (checkVersionObj != null)
        {
            //POPUP (OPENED ON THE HOME) NOTIFY THAT HAS APPEARED A NEW VERSION
            if (checkVersionObj.isVersionValid())
            {
                // A valid but outdated version shows the update popup only when
                // getDiffDateValidateVersion allows it. A valid current version opens Help
                // instead. An invalid version always shows the min-version popup.
                if (!checkVersionObj.isIsLastVersion())
                {
                    //PARA NO MOSTRAR SIEMPRE EL POPUP DE VERSION NO ACTUALIZADA EN LA APP
                    if (UserGuestConstant.getDiffDateValidateVersion(_context))
                    {
                        Intent intent = new Intent(_context, Home.class);
                        // NEW_TASK is required because _context may not be an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("checkversion", true);
                        intent.putExtra("checkversionObj", checkVersionObj);
                        _context.startActivity(intent);
                    }
                }
                else //VERSION ACTUALIZADA, ABRIMOS LA HELP SI ESTA DISPONIBLE
                {
                    if (UserGuestConstant.getIsHelpAvailable(_context))
                    {
                        Intent intent = new Intent(_context, Help.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        _context.startActivity(intent);
                    }
                }
            }
            //POPUP SECUNDARIO QUE INDICA QUE LA VERSION YA NO ES VALIDA
            else
            {
                Intent intent = new Intent(_context, Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("minversion", true);
                intent.putExtra("checkversionObj", checkVersionObj);
                _context.startActivity(intent);
            }

            //DEVICE CONFIGURATION
            String settings = checkVersionObj.getSettings();
            // Settings are stored only when non-empty. On non-mobile devices every "products=sms"
            // becomes "products=wallet".
            if (settings != null && !settings.equals(""))
            {
                //SI NO ES UN MOVIL, WALLET EN LUGAR DE SMS
                int intDeviceId = _context.getResources().getInteger(R.integer.DeviceType);
                if (intDeviceId != Enums.DeviceType.mobile.getDeviceType())
                {
                    settings = settings.replace("products=sms", "products=wallet");
                }
                UserGuestConstant.set_settings(_context, settings);
            }
        }
    }

    @Override
    public void CheckVersionError(Boolean internetError)
    {
        // Only network failures are reported to the user. Other errors are dropped silently.
        if (internetError)
        {
            Intent intent = new Intent(_context, Home.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("nointernet", true);
            _context.startActivity(intent);
        }
    }
}
