/*
 * A single Action whose create() returns a different object for each integer variant fixed at
 * construction. The variants cover a sorted country list, a lazily shared metadata repository,
 * vector icon definitions, blank payload objects from the nfc package, a USB serial prober with
 * one extra product entry and an HTTP connection. Each call builds a fresh object unless a shared
 * instance or constant is returned. Any variant outside 0 to 17 yields null.
 */
package app.account.api;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.util.ArrayList;
import java.util.logging.Logger;

import app.camera2.DeviceIcons;
import app.camera2.SignalComponentsKt;
import app.collections.CollectionUtils;
import app.core2.TaskExecutors;
import app.func.Action;
import app.graphics.BorderUtils;
import app.graphics.SolidFill;
import app.lang.UnitValue;
import app.nfc.AppLink;
import app.nfc.EmailMessage;
import app.nfc.GeoLocation;
import app.nfc.PhoneNumber;
import app.nfc.SmsMessage;
import app.nfc.TextPayload;
import app.nfc.UrlLink;
import app.nfc.WifiAuth;
import app.nfc.WifiNetwork;
import app.phone.MetadataRepository;
import app.phone.deps.MetadataDependencies;
import app.phone.loader.MetadataFileLoader;
import app.phone.source.FileMetadataSource;
import app.ui.LocalValue;
import app.values.Connection;
import app.values.HttpClientBuilder;
import app.values.PathRecorder;
import app.vector.CurveNode;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;

public final class ProviderFactory implements Action {
    public final int variant;

    public ProviderFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object create() {
        switch (this.variant) {
            case 0:
                // countries without pinyin first, then the rest sorted by folded name
                Iterable iterable = PhoneNormalizer.regionCodes;
                // Entries keep the iteration order of PhoneNormalizer.regionCodes within the
                // empty-pinyin group; the other group is ordered by SortComparator variant 0. For
                // example, A (empty), B, C (empty) gives A, C followed by B.
                ArrayList withoutPinyin = new ArrayList<>();
                ArrayList withPinyin = new ArrayList<>();
                for (Object item : iterable) {
                    if (((Country) item).pinyin.length() == 0) {
                        withoutPinyin.add(item);
                    } else {
                        withPinyin.add(item);
                    }
                }
                return CollectionUtils.plus(withoutPinyin, CollectionUtils.sortedWith(withPinyin, new SortComparator(0)));
            case 1:
                {
                    Logger logger = MetadataRepository.logger;
                    Class<MetadataRepository> lock = MetadataRepository.class;
                    MetadataRepository repository;
                    // lazily creates the shared instance
                    synchronized (lock) {
                        // This check runs under the class lock, so concurrent callers create at
                        // most one repository. Later calls skip straight to reading the stored
                        // instance.
                        if (MetadataRepository.instance == null) {
                            MetadataDependencies dependencies = MetadataDependencies.instance;
                            MetadataFileLoader metadataLoader = dependencies.metadataLoader;
                            // A missing loader fails fast with IllegalArgumentException before any
                            // source or repository is built. instance stays null, so a later call
                            // tries again.
                            if (metadataLoader == null) {
                                throw new IllegalArgumentException("metadataLoader could not be null.");
                            }
                            FileMetadataSource source = new FileMetadataSource(dependencies.fileNames, metadataLoader, dependencies.parser);
                            MetadataRepository created = new MetadataRepository(source, TaskExecutors.create());
                            synchronized (lock) {
                                MetadataRepository.instance = created;
                            }
                        }
                        repository = MetadataRepository.instance;
                    }
                    return repository;
                }
            case 2:
                return UnitValue.INSTANCE;
            case 3:
                LocalValue localValue = SignalComponentsKt.localValue;
                return UnitValue.INSTANCE;
            case 4:
                return DeviceIcons.createDeviceVector(false);
            case 5:
                return DeviceIcons.createDeviceVector(true);
            case 6:
                float f = 24;
                // A 24 by 24 icon made of five subpaths: four corner brackets, each a line, a
                // curve node and another line, then a horizontal bar across y 12.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("ScanViewfinder", f, f, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidFill fill = new SolidFill(BorderUtils.defaultColor);
                int vectorDefault = VectorConstants.defaultValue;
                PathRecorder path = new PathRecorder(1);
                path.moveTo(4.0f, 8.0f);
                path.lineTo(4.0f, 6.0f);
                // Curves are appended straight to the recorder's node list between its moveTo and
                // lineTo calls, so node order follows drawing order. The same list is then handed
                // to addPath.
                ArrayList nodes = path.nodes;
                nodes.add(new CurveNode(4.0f, 4.0f, 6.0f, 4.0f));
                path.lineTo(8.0f, 4.0f);
                path.moveTo(16.0f, 4.0f);
                path.lineTo(18.0f, 4.0f);
                nodes.add(new CurveNode(20.0f, 4.0f, 20.0f, 6.0f));
                path.lineTo(20.0f, 8.0f);
                path.moveTo(20.0f, 16.0f);
                path.lineTo(20.0f, 18.0f);
                nodes.add(new CurveNode(20.0f, 20.0f, 18.0f, 20.0f));
                path.lineTo(16.0f, 20.0f);
                path.moveTo(8.0f, 20.0f);
                path.lineTo(6.0f, 20.0f);
                nodes.add(new CurveNode(4.0f, 20.0f, 4.0f, 18.0f));
                path.lineTo(4.0f, 16.0f);
                path.moveTo(4.0f, 12.0f);
                path.lineTo(20.0f, 12.0f);
                ImageVectorBuilder.addPath(imageVectorBuilder, nodes, 0, null, 1.0f, fill, 2.0f, 1, 1, 4.0f);
                return imageVectorBuilder.build();
            case 7:
                // Variants 7 to 14 return blank payload templates. Only the link starts with a
                // scheme prefix, and the Wi-Fi entry defaults to WifiAuth.WPA2.
                return new UrlLink("https://");
            case 8:
                return new TextPayload("");
            case 9:
                return new WifiNetwork("", "", WifiAuth.WPA2);
            case 10:
                return new PhoneNumber("");
            case 11:
                return new EmailMessage("", "", "");
            case 12:
                return new SmsMessage("", "");
            case 13:
                return new GeoLocation("", "");
            case 14:
                return new AppLink("");
            case 15:
                return UnitValue.INSTANCE;
            case 16:
                // The default probe table gains one extra vendor and product pair mapped to
                // CdcAcmSerialDriver before the prober is built. That device is then matched
                // alongside the defaults.
                ProbeTable defaultProbeTable = UsbSerialProber.getDefaultProbeTable();
                defaultProbeTable.addProduct(12346, 4097, CdcAcmSerialDriver.class);
                return new UsbSerialProber(defaultProbeTable);
            case 17:
                return new Connection(new HttpClientBuilder());
            // An unknown variant returns null rather than throwing, so callers must expect a null
            // result.
            default:
                return null;
        }
    }
}
