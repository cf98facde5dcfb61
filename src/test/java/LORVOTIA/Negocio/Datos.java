package LORVOTIA.Negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import LORVOTIA.AccesoDatos.ADConexionMySQL;
import LORVOTIA.Entidades.EEmpleado;
import LORVOTIA.Entidades.EUsuario;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.stream.Stream;

import org.junit.function.ThrowingRunnable;

/**
 * Datos unicos para las pruebas, registrados a traves de las clases de Negocio.
 */
class Datos {
    private static int contador = 0;

    /** Mas largo que los codigos de producto y los nombres de usuario de la base (30). */
    static final String LARGO = "0123456789012345678901234567890123456789";

    /** Diez digitos que no se repiten entre pruebas ni entre corridas. */
    static String unico() {
        return String.format("%08d%02d", System.currentTimeMillis() % 100000000, contador++ % 100);
    }

    static int nuevoEmpleado() {
        return NEmpleado.RegistraEmpleado(new EEmpleado("Ana", "Paz", unico()), "Av. Quito 1", "022345678");
    }

    /** Registra un empleado y un usuario de perfil 3 para el. */
    static EUsuario nuevoUsuario() {
        EUsuario usuario = new EUsuario("u" + unico(), "clave1");
        NUsuario.RegistraUsuario(usuario, 3, nuevoEmpleado());
        return usuario;
    }

    static int codigoUsuario(EUsuario usuario) {
        return (Integer) NUsuario.BuscarUsuario(2, usuario, 0).get(0);
    }

    /** El texto de todas las paginas del PDF mas nuevo de la carpeta de trabajo cuyo nombre contiene la marca. */
    static String textoPdf(String marca) throws Exception {
        File nuevo = null;
        for (File archivo : new File(".").listFiles()) {
            if (archivo.getName().contains(marca) && (nuevo == null || archivo.lastModified() >= nuevo.lastModified())) {
                nuevo = archivo;
            }
        }
        PdfReader pdf = new PdfReader(nuevo.getPath());
        StringBuilder texto = new StringBuilder();
        for (int pagina = 1; pagina <= pdf.getNumberOfPages(); pagina++) {
            texto.append(new PdfTextExtractor(pdf).getTextFromPage(pagina));
        }
        return texto.toString();
    }

    /** Corre la accion con la base fuera de alcance: su fallo llega a quien llama. */
    static void sinBase(ThrowingRunnable accion) throws Exception {
        Field url = ADConexionMySQL.class.getDeclaredField("url");
        url.setAccessible(true);
        Object original = url.get(null);
        url.set(null, "jdbc:mysql://localhost:1/exampleco");
        try {
            // 08S01: no se llego al servidor (no una conexion vieja ya cerrada, 08003).
            assertEquals("08S01", ((SQLException) assertThrows(RuntimeException.class, accion).getCause()).getSQLState());
        } finally {
            url.set(null, original);
        }
    }

    /** Corre un metodo estatico de Negocio con las clases del proyecto copiadas a una carpeta con un espacio en su ruta. */
    static void conEspacioEnLaRuta(Class<?> clase, String metodo, Object... argumentos) throws Exception {
        Path origen = Paths.get(clase.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path carpeta = Files.createTempDirectory("clases con espacio");
        try (Stream<Path> archivos = Files.walk(origen)) {
            for (Path archivo : (Iterable<Path>) archivos.filter(Files::isRegularFile)::iterator) {
                Path destino = carpeta.resolve(origen.relativize(archivo).toString());
                Files.createDirectories(destino.getParent());
                Files.copy(archivo, destino);
            }
        }
        // Las clases y plantillas del proyecto se toman de la carpeta nueva; las bibliotecas, de siempre.
        ClassLoader cargador = new URLClassLoader(new URL[] {carpeta.toUri().toURL()}, clase.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String nombre, boolean resolver) throws ClassNotFoundException {
                if (!nombre.startsWith("LORVOTIA.")) {
                    return super.loadClass(nombre, resolver);
                }
                Class<?> cargada = findLoadedClass(nombre);
                return cargada != null ? cargada : findClass(nombre);
            }

            @Override
            public URL getResource(String nombre) {
                URL propio = findResource(nombre);
                return propio != null ? propio : super.getResource(nombre);
            }
        };
        for (Method candidato : cargador.loadClass(clase.getName()).getMethods()) {
            if (candidato.getName().equals(metodo)) {
                try {
                    candidato.invoke(null, argumentos);
                } catch (InvocationTargetException ex) {
                    throw (Exception) ex.getCause();
                }
            }
        }
    }
}
